/*
 * Empty class with no fields or methods.
 */
package com.v3d.equalcore.internal.eventquestionnaire.controller;

public class Placeholder
{
}
