/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.talbevan.piratesfight.client.shop;

class EnumSwitchMaps {
}
