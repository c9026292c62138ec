package com.telbeza.sportapp;

/**
 * Marker type passed to the adapter filter constructor.
 */
class Placeholder2
{ }
