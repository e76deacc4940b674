/*
 * Three-way result of an operation: success, cancellation or error.
 */
package com.talbevan.piratesfight.client.hints;

public enum Outcome {

    OK,
    CANCELED,
    ERROR
}
