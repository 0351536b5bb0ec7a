package core.app.base.lib.util

/** Text with a coloured part under the name the evaluation lists use */
typealias SpannableUtils = app.parent.base.common.util.SpanUtils
