package com.ixbenex.lovers.entity

/**
 * A LiveData value that is handled once: a screen recreated later does not see it again.
 */
class Event<out T>(private val content: T) {
    private var hasBeenHandled = false

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
