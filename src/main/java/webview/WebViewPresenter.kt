package webview

import content.repository.ContentRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

/** Fetches the content that a web view screen shows for its content group. */
class WebViewPresenter(private val contentRepository: ContentRepository) {

    sealed class ViewState {
        object Loading : ViewState()
        data class Article(val content: String) : ViewState()
        data class Error(val throwable: Throwable) : ViewState()
    }

    private val subject = BehaviorSubject.create<ViewState>()

    val state: Observable<ViewState> = subject

    fun findConfig(groupLabel: String) {
        subject.onNext(ViewState.Loading)
        contentRepository.getContent(groupLabel)
            .subscribeOn(Schedulers.io())
            .subscribe({ subject.onNext(ViewState.Article(it)) }, { subject.onNext(ViewState.Error(it)) })
    }
}
