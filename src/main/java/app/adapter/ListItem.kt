package app.adapter

/** 分页策略 of a list whose items are T (the page strategies implement it) */
interface ListItem<T>
