/*
 * Holds a subscription's id, title and price plus a mutable selected flag.
 */
package com.melsafen.apps.textscanner.models

data class Subscription(var subscriptionId: String, var title: String, var price: String) {
    var selected: Boolean = false

    /**
     * Compares only the three constructor fields, so selected never affects equality or hashing.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Subscription) return false

        if (subscriptionId != other.subscriptionId) return false
        if (title != other.title) return false
        if (price != other.price) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subscriptionId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + price.hashCode()
        return result
    }

    override fun toString(): String {
        return "Subscription(subscriptionId=$subscriptionId, title=$title, price=$price)"
    }
}
