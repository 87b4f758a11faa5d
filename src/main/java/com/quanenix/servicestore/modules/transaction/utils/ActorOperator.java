/*
 * Lists the three actor operator kinds that ActorOperatorDeserializer maps text codes onto.
 */
package com.quanenix.servicestore.modules.transaction.utils;

public enum ActorOperator {
    SINGLE,
    AND,
    OR
}
