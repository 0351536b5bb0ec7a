package db

/**
 * One column of a table definition, matched by name against the columns of an existing table.
 */
class ColumnSpec(val name: String, val type: String = "TEXT")
