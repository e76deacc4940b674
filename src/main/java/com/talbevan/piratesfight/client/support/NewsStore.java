/*
 * Routes news saving, loading and clearing to a NewsTable built from the given context; clearing
 * is done by convertNewsTables.
 */
package com.talbevan.piratesfight.client.support;

import android.content.Context;

import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.db.news.NewsTable;

import java.util.List;

public class NewsStore {
	
	private NewsTable newsDb;

	public NewsStore(Context context) {
		newsDb = new NewsTable(context);
	}
	
	public void clear() {
		newsDb.convertNewsTables();
	}
	
	public void saveNews(News news) {
		newsDb.saveNews(news);
	}

	public List getNews() {
		return newsDb.loadAllNews();
	}
	
	

}
