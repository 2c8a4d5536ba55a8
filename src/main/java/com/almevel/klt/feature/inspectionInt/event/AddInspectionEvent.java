/*
 * Carries no fields or methods, so an instance conveys only its type.
 */
package com.almevel.klt.feature.inspectionInt.event;

public class AddInspectionEvent {
}
