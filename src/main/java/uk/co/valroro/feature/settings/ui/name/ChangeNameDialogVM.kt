package uk.co.valroro.feature.settings.ui.name

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.domain.AccountRepository

/**
 * The change-name dialog's state. ChangeNameClickListener sends the name through [repository];
 * a failure posts an [OnUpdate] with a title and message to show, a success the new name.
 */
@HiltViewModel
class ChangeNameDialogVM @Inject constructor(
    application: Application,
    @JvmField val repository: AccountRepository,
) : ViewModel() {

    val context: Application = application

    @JvmField
    val disposables = CompositeDisposable()

    /** What the dialog shows next; [ChangeNameCallback] 1 clears it once shown. */
    val updateEvents = MutableLiveData<OnUpdate?>()

    /** The display name the backend holds after a change. */
    val nameChanged = MutableLiveData<String>()

    class OnUpdate(val title: String?, val message: String?, val callback: ChangeNameCallback?)

    /** The answer's body; an error status fails the change. */
    fun handleHttpResponse(response: Response<ChangeDisplayNameResponseDto>): ChangeDisplayNameResponseDto =
        response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)

    override fun onCleared() {
        disposables.clear()
    }
}
