/*
 * Marker interface with no members; it declares no operations of its own.
 */
package info.sysavel.presentation;

public interface CxfServiceApi {
}
