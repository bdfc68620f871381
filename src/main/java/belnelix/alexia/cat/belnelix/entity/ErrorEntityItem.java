/*
 * Pairs one integer ID with its Descripcion; ErrorsListSingleton uses ID as the map key and
 * Descripcion as the value.
 */
package belnelix.alexia.cat.belnelix.entity;

public class ErrorEntityItem {

	private int ID;
	private String Descripcion;

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getDescripcion() {
		return Descripcion;
	}

	public void setDescripcion(String descripcion) {
		Descripcion = descripcion;
	}

}
