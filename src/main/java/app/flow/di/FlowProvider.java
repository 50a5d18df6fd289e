package app.flow.di;

import app.article.ArticleListRepository;
import app.article.ArticleListSource;

import b60.a_2;

import y40.b_2;

public final class FlowProvider implements a_2 {
  /**
   * Static provider; the validated gateway is passed through b_2.c before being handed out as the
   * source.
   */
  public static ArticleListSource provideFlow(ArticleListRepository flowGateway) {
    return b_2.c(FlowComponentEntryPoint.validate(flowGateway));
  }
}
