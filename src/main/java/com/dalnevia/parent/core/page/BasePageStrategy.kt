package com.dalnevia.parent.core.page

/** The paging rule of a list page of [T] items (which page to load next, whether more follow). */
interface BasePageStrategy<T>
