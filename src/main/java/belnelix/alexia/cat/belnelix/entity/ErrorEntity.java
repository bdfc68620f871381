/*
 * Holds the list of ErrorEntityItem entries. The list is null until setColeccion is called, and it
 * must be set before ErrorsListSingleton.newInstance iterates it.
 */
package belnelix.alexia.cat.belnelix.entity;

import java.util.List;

public class ErrorEntity {

	private List<ErrorEntityItem> coleccion;

	public List<ErrorEntityItem> getColeccion() {
		return coleccion;
	}

	public void setColeccion(List<ErrorEntityItem> coleccion) {
		this.coleccion = coleccion;
	}

}
