package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;

/**
 * An island of the battle location. No client code reads its content.
 */
@Entity
public class IslandMetadata {
}
