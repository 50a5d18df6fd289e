package account

import com.obrevik.budapest13.R

/** Texts of the user screens. */
object StringRes {
    @JvmField val activationSuccess = R.string.userActivationSuccess
    @JvmField val activationFailed = R.string.userActivationFailed
    @JvmField val goToLogin = R.string.userGoToLogin
    @JvmField val back = R.string.userBack
    @JvmField val self_delete_title = R.string.userSelfDeleteTitle
    @JvmField val article_html_template = R.string.article_html_template
}
