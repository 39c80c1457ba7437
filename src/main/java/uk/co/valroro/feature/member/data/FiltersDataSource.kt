package uk.co.valroro.feature.member.data

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The member search filters chosen so far (filter key to chosen values), shared by the members
 * directory and the filters screen for the whole app session.
 */
@Singleton
class FiltersDataSource @Inject constructor() {

    private val values = BehaviorSubject.createDefault<Map<String, List<String>>>(emptyMap())

    fun observeValues(): Observable<Map<String, List<String>>> = values

    fun currentValues(): Map<String, List<String>> = values.value.orEmpty()

    /** Sets the values of one filter; no values removes the filter. */
    fun setValues(key: String, chosen: List<String>) {
        val next = currentValues().toMutableMap()
        if (chosen.isEmpty()) next.remove(key) else next[key] = chosen
        values.onNext(next)
    }

    fun clear() {
        values.onNext(emptyMap())
    }
}
