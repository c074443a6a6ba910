/*
 * Declares an empty final class with no fields, methods or explicit constructor.
 */
package com.norsaro.play.aone.entity;

public final class Acfinish {

}
