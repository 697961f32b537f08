/*
 * Four fixed direction constants: up, down, left and right.
 */
package aero.sita.psetest.automation.mobile.constants;

public enum TouchActionDirectionEnum {
    UP, DOWN, LEFT, RIGHT;
}
