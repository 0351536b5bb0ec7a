// Stand-in for BaseRecyclerViewAdapterHelper 2.x SectionEntity under its real name: the same class as the shrunk x4.a_2.
package com.chad.library.adapter.base.entity

typealias SectionEntity<T> = x4.a_2<T>
