/*
 * Keeps three reusable items in a ring, with separate front and back cursors that subclasses fill
 * through createItem. The cursors never point at the same slot: back stays one or two steps ahead
 * of front, and each cursor moves forward only when the gap allows it. fill must be called before
 * front() or back() return items, because the slots start as null.
 */
package com.talbevan.piratesfight.client.hints;

public abstract class RoundRobinBuffer {

    protected final Object[] slots;
    private volatile int back;
    private volatile int front;

    private final static int[] NEXT_INDEX = new int[]{1, 2, 0};

    public RoundRobinBuffer() {
        slots = new Object[3];
        back = 1;
        front = 0;
    }

    public RoundRobinBuffer fill() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = createItem();
        }
        return this;
    }

    /**
     * Moves front only when back is two steps ahead. From the starting state (front 0, back 1) it
     * returns false until moveBack has run.
     */
    public boolean moveFront() {
        if (distance(back, front) > 1) {
            front = NEXT_INDEX[front];
            return true;
        }
        return false;
    }

    public void moveBack() {
        if (distance(front, back) > 1) {
            back = NEXT_INDEX[back];
        }
    }

    public Object front() {
        return slots[front];
    }

    public Object back() {
        return slots[back];
    }

    protected abstract Object createItem();

    /**
     * Gives how many forward steps, modulo 3, lead from the second argument to the first. For
     * example, (0, 1) gives 0 + 3 - 1 = 2.
     */
    private int distance(int front, int back) {
        if (back <= front) {
            return front - back;
        } else {
            return front + 3 - back;
        }
    }
}
