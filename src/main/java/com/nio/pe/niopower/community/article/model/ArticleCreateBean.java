package com.nio.pe.niopower.community.article.model;

/**
 * The answer's data to creating a post or a note; its callers only check that the answer
 * succeeded.
 */
public class ArticleCreateBean {
}
