/*
 * Models an order record whose id is a Long, whose userId is the only required string and whose
 * params hold a Gson JsonObject; equals, hashCode and toString are hand-written over all thirteen
 * constructor properties in declaration order.
 */
package contacts.model

import com.google.gson.JsonObject

class OrderEntity(
    val id: Long,
    val orderId: String?,
    val recordId: String?,
    val userId: String,
    val entityType: String?,
    val serviceId: String?,

    val name: String?,
    val title: String?,
    val type: String?,
    val params: JsonObject?,
    val amount: String?,
    val expiredAt: String?,
    val moduleId: String?,
) {
    /**
     * Compares each property with ==; for params this calls JsonObject's own equals, which Gson
     * defines by content, so two separately parsed objects with the same members match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderEntity) return false
        if (id != other.id) return false
        if (orderId != other.orderId) return false
        if (recordId != other.recordId) return false
        if (userId != other.userId) return false
        if (entityType != other.entityType) return false
        if (serviceId != other.serviceId) return false
        if (name != other.name) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (params != other.params) return false
        if (amount != other.amount) return false
        if (expiredAt != other.expiredAt) return false
        if (moduleId != other.moduleId) return false
        return true
    }

    /**
     * Starts from Long.hashCode of id, so id 5 gives 5, then applies the multiply-by-31 fold with
     * 0 for nulls. Because the content of params feeds this hash, params must stay unchanged while
     * the entity is stored in a hashed set or map.
     */
    override fun hashCode(): Int {
        var h = id.hashCode()
        h = 31 * h + (orderId?.hashCode() ?: 0)
        h = 31 * h + (recordId?.hashCode() ?: 0)
        h = 31 * h + userId.hashCode()
        h = 31 * h + (entityType?.hashCode() ?: 0)
        h = 31 * h + (serviceId?.hashCode() ?: 0)
        h = 31 * h + (name?.hashCode() ?: 0)
        h = 31 * h + (title?.hashCode() ?: 0)
        h = 31 * h + (type?.hashCode() ?: 0)
        h = 31 * h + (params?.hashCode() ?: 0)
        h = 31 * h + (amount?.hashCode() ?: 0)
        h = 31 * h + (expiredAt?.hashCode() ?: 0)
        h = 31 * h + (moduleId?.hashCode() ?: 0)
        return h
    }

    /**
     * params is appended through its toString, which Gson renders as JSON text; null properties
     * appear as the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder("OrderEntity(id=")
        sb.append(id)
        sb.append(", orderId=").append(orderId)
        sb.append(", recordId=").append(recordId)
        sb.append(", userId=").append(userId)
        sb.append(", entityType=").append(entityType)
        sb.append(", serviceId=").append(serviceId)
        sb.append(", name=").append(name)
        sb.append(", title=").append(title)
        sb.append(", type=").append(type)
        sb.append(", params=").append(params)
        sb.append(", amount=").append(amount)
        sb.append(", expiredAt=").append(expiredAt)
        sb.append(", moduleId=").append(moduleId)
        sb.append(")")
        return sb.toString()
    }

}
