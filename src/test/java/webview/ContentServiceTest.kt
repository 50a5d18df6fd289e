package webview

import com.obrevik.contentservice.ContentServiceModule
import okhttp3.OkHttpClient
import option.None
import option.Some
import testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Test

/** The content service as the profile and web view modules create it, against the stand-in. */
class ContentServiceTest {
    private val service = ContentServiceModule.create(SignedInUser("reader"), OkHttpClient(), "https://city-portal.example/api/").contentService

    @Test
    fun theNewestPublishedContentOfTheGroupIsFetched() {
        val article = service.getArticlesByGroup("APP_TERMS_AND_CONDITIONS").blockingGet() as Some
        assertEquals("Terms 2026" to "<p>Terms of 2026.</p>", article.value.articleListItem.title to article.value.content)
    }

    @Test
    fun aGroupWithoutPublishedContentGivesNothing() {
        assertEquals(None, service.getArticlesByGroup("NO_SUCH_GROUP").blockingGet())
    }
}
