package com.talbevan.piratesfight.client.xml;

import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.News;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicToShip;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PirateGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Shared helpers of the SAX handlers for the sign-in and client-data answers. A bean is filled
 * from its element's attributes by the names of its Simple XML @Attribute annotations, so the SAX
 * reading and the Simple XML form of a bean stay the same. A missing attribute leaves the field at
 * its default.
 */
public class XmlBaseHandler extends DefaultHandler {

	/**
	 * The ship goods read last by parseGoodsList; the elements nested in a shipGoods element
	 * (its default sail, armor, cannons and magic) are set on it.
	 */
	protected ShipGoods currentShip;

	/**
	 * One list per kind of goods. Each goods element is added to the list of its goodsType, and
	 * that same list is handed back, so the caller may set it again on every element.
	 */
	private Map<GoodsType, List> goodsLists = new EnumMap<GoodsType, List>(GoodsType.class);

	private List purchasedGoods;

	protected boolean parseBoolean(String value) {
		return Boolean.parseBoolean(value);
	}

	/**
	 * A missing value reads as 0.
	 */
	protected int parseInt(String value) {
		return value == null || value.length() == 0 ? 0 : Integer.parseInt(value);
	}

	/**
	 * A missing location id reads as 0, which the screens take for "no location".
	 */
	protected long parseLocationId(String value) {
		return value == null || value.length() == 0 ? 0 : Long.parseLong(value);
	}

	protected ClientData parseClientData(Attributes attributes) {
		return fill(new ClientData(), attributes);
	}

	protected Ship parseShip(Attributes attributes) {
		return fill(new Ship(), attributes);
	}

	protected MagicToShip parseMagicToShip(Attributes attributes) {
		return fill(new MagicToShip(), attributes);
	}

	protected CannonGoods parseCannonGoods(Attributes attributes) {
		CannonGoods goods = fill(new CannonGoods(), attributes);
		goods.setGoodsType(GoodsType.CANNONS);
		return goods;
	}

	protected ArmorGoods parseArmorGoods(Attributes attributes) {
		ArmorGoods goods = fill(new ArmorGoods(), attributes);
		goods.setGoodsType(GoodsType.ARMORS);
		return goods;
	}

	protected SailGoods parseSailGoods(Attributes attributes) {
		SailGoods goods = fill(new SailGoods(), attributes);
		goods.setGoodsType(GoodsType.SAILS);
		return goods;
	}

	/**
	 * A magic the player owns (a "magic" element of client-data).
	 */
	protected MagicGoods parseMagic(Attributes attributes) {
		MagicGoods goods = fill(new MagicGoods(), attributes);
		goods.setGoodsType(GoodsType.MAGIC);
		return goods;
	}

	protected Award parseAward(Attributes attributes) {
		return fill(new Award(), attributes);
	}

	protected CannonBall parseCannonBall(Attributes attributes) {
		return fill(new CannonBall(), attributes);
	}

	protected Statistic parseStatistic(Attributes attributes) {
		return fill(new Statistic(), attributes);
	}

	protected News parseNews(Attributes attributes) {
		return fill(new News(), attributes);
	}

	protected IgnoreItem parseIgnoreItem(Attributes attributes) {
		return fill(new IgnoreItem(), attributes);
	}

	protected FleetInfo parseFleetInfo(Attributes attributes) {
		return fill(new FleetInfo(), attributes);
	}

	/**
	 * Reads one goods element of the kind its goodsType attribute names, adds it to the list of
	 * that kind and returns the list. Ship goods also become currentShip.
	 */
	protected List parseGoodsList(Attributes attributes) {
		GoodsType goodsType = GoodsType.valueOf(attributes.getValue("goodsType"));
		Goods goods;
		switch (goodsType) {
			case SHIPS:
				currentShip = fill(new ShipGoods(), attributes);
				goods = currentShip;
				break;
			case CANNONS:
				goods = parseCannonGoods(attributes);
				break;
			case ARMORS:
				goods = parseArmorGoods(attributes);
				break;
			case SAILS:
				goods = parseSailGoods(attributes);
				break;
			case CANNON_BALLS:
				goods = fill(new CannonBallGoods(), attributes);
				break;
			case MAGIC:
				goods = parseMagic(attributes);
				break;
			case GOLD:
				goods = fill(new MoneyGoods(), attributes);
				break;
			default:
				goods = fill(new PirateGoods(), attributes);
				break;
		}
		List list = goodsLists.get(goodsType);
		if (list == null) {
			list = new ArrayList();
			goodsLists.put(goodsType, list);
		}
		list.add(goods);
		return list;
	}

	/**
	 * Adds one purchased good to the answer's list and returns the list.
	 */
	protected List parsePurchasedGood(Attributes attributes) {
		if (purchasedGoods == null) {
			purchasedGoods = new ArrayList();
		}
		purchasedGoods.add(fill(new PurchasedGood(), attributes));
		return purchasedGoods;
	}

	/**
	 * Sets each @Attribute field of the bean, its superclasses' included, from the attribute of
	 * the same name: numbers, booleans, strings and enum constants by name.
	 */
	protected <T> T fill(T bean, Attributes attributes) {
		for (Class type = bean.getClass(); type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				Attribute annotation = field.getAnnotation(Attribute.class);
				if (annotation == null) {
					continue;
				}
				String name = annotation.name().length() > 0 ? annotation.name() : field.getName();
				String value = attributes.getValue(name);
				if (value == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(bean, convert(field.getType(), value));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return bean;
	}

	private Object convert(Class type, String value) {
		if (type == String.class) {
			return value;
		} else if (type == int.class || type == Integer.class) {
			return parseInt(value);
		} else if (type == long.class || type == Long.class) {
			return parseLocationId(value);
		} else if (type == float.class || type == Float.class) {
			return Float.parseFloat(value);
		} else if (type == double.class || type == Double.class) {
			return Double.parseDouble(value);
		} else if (type == boolean.class || type == Boolean.class) {
			return parseBoolean(value);
		} else if (type.isEnum()) {
			return Enum.valueOf(type, value);
		}
		throw new IllegalArgumentException("No conversion to " + type + " for " + value);
	}

}
