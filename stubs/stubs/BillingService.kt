package stubs

/**
 * Stand-in for the app store's billing service (not the real one): it lists the subscription plans
 * of billing_catalogue.txt (id|title|price a line) and answers every purchase unpaid ("cancelled"
 * or "unavailable"); only a test's own call may set paidForTest.
 */
object BillingService {
    class Plan(val id: String, val title: String, val price: String)

    var paidForTest = false

    fun queryPlans(): List<Plan> =
        BillingService::class.java.getResourceAsStream("billing_catalogue.txt")!!.bufferedReader()
            .readLines().filter { it.isNotBlank() }
            .map { line -> line.split('|').let { Plan(it[0], it[1], it[2]) } }

    fun purchase(planId: String, onResult: (String) -> Unit) = onResult(
        when {
            queryPlans().none { it.id == planId } -> "unavailable"
            paidForTest -> "paid"
            else -> "cancelled"
        }
    )
}
