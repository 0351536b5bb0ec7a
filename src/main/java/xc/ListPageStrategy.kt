package xc

import app.page.PageStrategy

/**
 * Page numbers by refreshPage / loadMorePage for a list of any items (see PageStrategy).
 */
class ListPageStrategy : PageStrategy<Any>()
