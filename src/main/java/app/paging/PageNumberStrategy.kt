package app.paging

import app.page.PageStrategy

/**
 * Page numbers by firstPage / nextPage (see PageStrategy).
 */
class PageNumberStrategy<T> : PageStrategy<T>()
