package uk.co.valroro.feature.account.ui.onboarding

import android.view.ViewGroup
import androidx.core.view.children

/** Validates the custom profile fields of a form: required fields must be filled in. */
class EditProfileFieldValidator {

    /** Checks one text field and marks it when invalid. */
    fun validate(view: UserFieldView): Boolean = view.isValid().also { view.showError(!it) }

    fun onFieldChanged(view: UserFieldView) {
        validate(view)
    }

    /** Whether every field in [container] is valid, without marking any. */
    fun isValid(container: ViewGroup): Boolean = container.children.all { view ->
        when (view) {
            is UserFieldView -> view.isValid()
            is MultipleSelectView -> view.isValid()
            else -> true
        }
    }

    /** Checks every field in [container], marking the invalid ones. */
    fun validateAll(container: ViewGroup): Boolean = container.children.toList().map { view ->
        when (view) {
            is UserFieldView -> validate(view)
            is MultipleSelectView -> view.isValid().also { view.refreshColors() }
            else -> true
        }
    }.all { it }
}
