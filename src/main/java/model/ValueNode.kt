package model

/** One cached value. */
class ValueNode(val value: Any?)
