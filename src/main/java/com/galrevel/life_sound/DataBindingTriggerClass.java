/*
 * Declares an empty public class with no fields, methods or constructors of its own.
 */
package com.galrevel.life_sound;

public class DataBindingTriggerClass {
}
