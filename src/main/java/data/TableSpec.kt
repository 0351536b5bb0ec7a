package data

/** A database table as the app expects it: its [name] and its [columns]. */
class TableSpec<N, C>(val name: N, val columns: C)
