/*
 * Saves four news items, two of them sharing a date, through one NewsStore and reads them through
 * a fresh one, so the check covers what was persisted and not anything held by the first instance.
 * getNews returns the newest first, one item per date, and for the repeated date it keeps the text
 * saved first.
 */
package com.talbevan.piratesfight.client.support;

import static org.junit.Assert.assertEquals;

import com.talbevan.host.HostTestRunner;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.warships.PiratesFightApp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(HostTestRunner.class)
@Config(application = PiratesFightApp.class)
public class NewsStoreTest {

	private static News news(String date, String text) {
		News news = new News();
		news.setDate(date);
		news.setTextNews(text);
		return news;
	}

	@Test
	public void newsAreReadBackNewestFirstOncePerDate() {
		NewsStore store = new NewsStore(RuntimeEnvironment.getApplication());
		store.saveNews(news("2026-03-01 09:00:00", "Spring regatta"));
		store.saveNews(news("2026-05-20 18:30:00", "New ships"));
		store.saveNews(news("2025-12-31 23:00:00", "Winter storm"));
		// Same date as the second item: the store keeps the earlier text, not this one.
		store.saveNews(news("2026-05-20 18:30:00", "New ships, again"));

		List<News> news = new NewsStore(RuntimeEnvironment.getApplication()).getNews();
		assertEquals(3, news.size());
		assertEquals("New ships", news.get(0).getTextNews());
		assertEquals("Spring regatta", news.get(1).getTextNews());
		assertEquals("2025-12-31 23:00:00", news.get(2).getDate());
	}
}
