package app.content

import account.UserService
import app.article.group.ArticleRepository
import profile.ProfileService
import profile.ProfileServiceImpl

/**
 * Creates the profile service from the user and content services.
 */
class ContentModule {
    
    /**
     * Builds a new ProfileServiceImpl on every call; nothing is cached here.
     */
    fun provideContent(
        userService: UserService,
        contentService : ArticleRepository): ProfileService {
        return ProfileServiceImpl(userService, contentService)
    }
}
