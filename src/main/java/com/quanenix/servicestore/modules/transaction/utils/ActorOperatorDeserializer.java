/*
 * Converts a text code into an ActorOperator, falling back to SINGLE.
 */
package com.quanenix.servicestore.modules.transaction.utils;

public class ActorOperatorDeserializer {
    public static ActorOperator deserialize(String value) {
        ActorOperator type;

        // "SingleActor" maps to SINGLE, "MultipleAnd" to AND and "MultipleOr" to OR, with
        // case-sensitive matching; any other text gives SINGLE, and a null value throws from the
        // string switch.
        switch (value) {
            case "SingleActor": {
                type = ActorOperator.SINGLE;
                break;
            }
            case "MultipleAnd": {
                type = ActorOperator.AND;
                break;
            }
            case "MultipleOr": {
                type = ActorOperator.OR;
                break;
            }
            default: {
                type = ActorOperator.SINGLE;
                break;
            }
        }

        return type;
    }
}
