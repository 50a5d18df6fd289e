package app.contentservice;

import app.article.group.ArticleRepository;

import com.obrevik.contentservice.ContentServiceModule;

/** Hands the content module the article repository that its component built. */
public final class ContentServiceInjector {
  public static void setContentService(ContentServiceModule instance, ArticleRepository contentService) {
    instance.injectedContentService = contentService;
  }
}
