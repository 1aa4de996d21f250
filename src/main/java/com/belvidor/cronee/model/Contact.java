/*
 * Holds a contact's id and first and last names as strings.
 */
package com.belvidor.cronee.model;

public class Contact {
	private String contactId;
	private String firstName;
	private String lastName;
}
