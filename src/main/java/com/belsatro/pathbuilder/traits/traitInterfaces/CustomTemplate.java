package com.belsatro.pathbuilder.traits.traitInterfaces;

/**
 * Common base of the Custom* trait and equipment effects, so that they can be stored and handled
 * as one type.
 */
public abstract class CustomTemplate implements CustomInterface
{
}
