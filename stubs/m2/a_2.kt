// Stand-in for Alipay's pay-info base type (shrunk name m2.a_2).
package m2

abstract class a_2
