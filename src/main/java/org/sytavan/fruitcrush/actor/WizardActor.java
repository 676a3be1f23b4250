/*
 * Holds no state or behaviour and declares only an empty constructor.
 */
package org.sytavan.fruitcrush.actor;

public class WizardActor{

	
	public WizardActor() {
	}
}
