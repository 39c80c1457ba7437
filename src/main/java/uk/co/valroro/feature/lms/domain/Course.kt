package uk.co.valroro.feature.lms.domain

import com.android.billingclient.api.ProductDetails

/** A course of lessons as the user sees it: its state for this user and how it is sold. */
data class Course(
    val id: String,
    val name: String,
    val description: String?,
    val imageUrl: String?,
    val enrollmentState: EnrollmentState,
    val isAvailable: Boolean,
    val premiumStatus: PremiumStatus,
    val followUpButton: FollowUpButton?,
    val dedicatedGroup: DedicatedGroup?,
    val lessonsCount: Int,
    val completedLessonsCount: Int,
    val currentLessonId: String?,
    val showMembers: Boolean,
) {
    val isAttending: Boolean get() = enrollmentState != EnrollmentState.NOT_ENROLLED
    val isCompleted: Boolean get() = enrollmentState == EnrollmentState.COMPLETED
    /** Enrolling is offered while the user is not enrolled and the course can be had. */
    val canEnroll: Boolean get() = isAvailable && enrollmentState == EnrollmentState.NOT_ENROLLED

    enum class EnrollmentState { NOT_ENROLLED, ENROLLED, COMPLETED }

    sealed class PremiumStatus {
        object Free : PremiumStatus()
        /** Sold in the store as [productId]; [details] (and the price) once the store has answered. */
        data class InAppPurchase(val productId: String, val details: ProductDetails? = null) : PremiumStatus() {
            val price: String? get() = details?.oneTimePurchaseOfferDetails?.formattedPrice
        }
    }

    data class FollowUpButton(val label: String, val deepLink: String?)

    data class DedicatedGroup(val key: String, val name: String)

    data class Page(val courses: List<Course>, val nextKey: String?, val total: Int)
}
