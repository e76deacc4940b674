/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talbevan.piratesfight.client.battle;

class BattleStub {
}
