/*
 * Holds a helper that always throws UnsupportedOperationException, plus a List join that walks by
 * index. The join appends the prefix, then each element's text with the separator between
 * elements, then the postfix. Without a transform, character sequences and chars are appended
 * directly and other elements through toString.
 */
package app.util.misc


object CollectionJoiner {

    @JvmStatic
    fun unsupported(message: String) {
        throw UnsupportedOperationException(message)
    }

    @JvmStatic
    fun <T> List<T>.joinToString(
        separator: CharSequence = ", ",
        prefix: CharSequence = "",
        postfix: CharSequence = "",
        transform: ((T) -> Any?)? = null
    ): String {
        return buildString {
            append(prefix)
            var count = 0
            for (index in 0 until this@joinToString.size) {
                val element = this@joinToString[index]
                // count puts the separator only between elements, so [a, b] gives "a, b" and an
                // empty list gives just prefix plus postfix.
                if (++count > 1) append(separator)
                when {
                    // The transform result is appended as its string form. Null
                    // elements append "null".
                    transform != null -> append(transform.invoke(element).toString())
                    element is CharSequence? -> append(element)
                    element is Char -> append(element)
                    else -> append(element.toString())
                }
            }
            append(postfix)
        }
    }
}
