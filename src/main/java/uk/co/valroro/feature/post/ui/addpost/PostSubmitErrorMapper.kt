package uk.co.valroro.feature.post.ui.addpost

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.lib.error.ErrorMapper

/** The message telling why a post was not sent: the server's field errors, else the failure's own message. */
class PostSubmitErrorMapper @Inject constructor(application: Application) {
    private val errorMapper = ErrorMapper(application)

    fun map(throwable: Throwable): CharSequence = errorMapper.map(throwable)
}
