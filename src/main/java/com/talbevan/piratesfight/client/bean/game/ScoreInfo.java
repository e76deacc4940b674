package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;

/**
 * The battle's score. No client code reads its content.
 */
@Entity
public class ScoreInfo {
}
