/*
 * Fetches sticker packs from StickersRepository on an IO thread, delivers each answer on the main
 * thread, and wraps it in a SingleUseEvent on packs. The held field caches the last successful
 * list. The loading field guards against a second request while one is running.
 */
package uk.co.valroro.feature.comment.ui.sticker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.valroro.feature.sticker.domain.StickerPack
import uk.co.valroro.feature.sticker.domain.StickersRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

/**
 * The sticker packs of the comment bar's picker: each [load] answers once on [packs], from the
 * server the first time and after a failure, else from what it holds.
 */
@HiltViewModel
class StickersViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: StickersRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutablePacks = MutableLiveData<SingleUseEvent<Result<List<StickerPack>>>>()
    private var held: List<StickerPack>? = null
    private var loading = false

    val packs: LiveData<SingleUseEvent<Result<List<StickerPack>>>> = mutablePacks

    fun load() {
        held?.let {
            mutablePacks.value = SingleUseEvent(Result.success(it))
            return
        }
        // A request already running is not doubled, so this call posts nothing and waits for that
        // request's answer on packs.
        if (loading) return
        loading = true
        // doFinally clears loading after success, failure or disposal, so a later load can start a
        // new request.
        disposables.add(
            repository.getPacks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading = false }
                .subscribe({
                    held = it
                    mutablePacks.value = SingleUseEvent(Result.success(it))
                }, { mutablePacks.value = SingleUseEvent(Result.failure(it)) })
        )
    }

    override fun onCleared() {
        // clear disposes a request that is still running, so no answer is posted after the view
        // model is cleared.
        disposables.clear()
    }
}
