// Stand-in for XXPermissions under a second shrunk name u9.y_2: the same class as app.common.y_2.
package u9

typealias y_2 = app.common.y_2
