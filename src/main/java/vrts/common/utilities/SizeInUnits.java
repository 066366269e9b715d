/*
 * Represents a storage size either as a raw count (m_size of 0 or more) or as a number plus a unit
 * index when built from a string (m_size left at -1). Numeric constructors and setSize format the
 * count with Util.sizeToString and then parse that text back into unitSize and unitIndex, so both
 * forms stay in step. The string constructor only parses, so toString and equals then work from
 * the parsed pair.
 */
package vrts.common.utilities;

public class SizeInUnits implements Comparable {
	/**
	 * Stays -1 when the value comes only from text, and every method branches on that sign.
	 */
	private long m_size = -1; 
	private int m_decimalDigits = 0;
	private Double unitSize = null;
	private int unitIndex = -1;


	public SizeInUnits(long size) {
		m_size = size;
		m_decimalDigits = 4;
		parse (Util.sizeToString(m_size, m_decimalDigits));

	}
	public SizeInUnits(long size, int decimals) {
	        m_size = size;
		m_decimalDigits = decimals;
	        parse (Util.sizeToString(m_size, m_decimalDigits));

	}
	public SizeInUnits(String sizeInUnits) {
		parse(sizeInUnits);
	}
	
	public SizeInUnits(SizeInUnits sizeInunit) {
		setSizeInUnitsobject (sizeInunit);
	}
	
	/**
	 * A source holding only text has m_size below 0, so just its unit fields are copied and this
	 * object's own m_size is kept.
	 */
	public void setSizeInUnitsobject(SizeInUnits sizeInunit) {
		if (sizeInunit.m_size < 0 ){
			unitSize = sizeInunit.unitSize;
			unitIndex = sizeInunit.unitIndex;
		}
		else
		{
			m_size = sizeInunit.m_size;
			m_decimalDigits = sizeInunit.m_decimalDigits;
			parse (Util.sizeToString(sizeInunit.m_size, sizeInunit.m_decimalDigits));
		}
	}
	
	/**
	 * Takes a SizeInUnits, so it overloads rather than overrides Object.equals.
	 */
	public boolean  equals (SizeInUnits sizeInunit) {
		if (m_size >= 0) {
			if (m_size == sizeInunit.m_size)
				return true;
			else 
				return false;
		} else {
			if (toString().equals(sizeInunit.toString())) /* Discouraged:: Ideally we shall compare Units also */
				return true;
			else
				return false;
		}
	}
	
	private void parse (String size) {

		unitSize = Util.getSizeFromString(size);
		unitIndex = Util.getUnitFromString(size);

	}

	public Double getUnitSize() {
		return unitSize;
	}
	public void setUnitSize(Double size) {
		unitSize = size;
	}
	public void setSize (long size) {
		m_size = size;
		parse (Util.sizeToString(m_size, m_decimalDigits));
	}
	public int getUnitIndex() {
		return unitIndex;
	}
	public void setUnitIndex(int index) {
		unitIndex = index;
	}
	
	/**
	 * A unitSize of -1 prints as "---", whether it was parsed or set directly.
	 */
	public String toString() {
		if (unitSize.doubleValue() == -1 )
			return "---";
		else {
			if (m_size < 0)
				return String.valueOf(unitSize.doubleValue()) + " " + Util.getSizeUnits()[unitIndex] ; 
			else
				return Util.sizeToString(m_size, m_decimalDigits); 
		}
	}

	/**
	 * Unequal unit indexes decide the result by themselves, and unitSize counts only when the
	 * indexes match. For example, 2.0 at index 2 against 900.0 at index 1 returns 1.
	 */
	public int compareTo(Object obj) {
		SizeInUnits   sizeInunit = (SizeInUnits) obj;
		
		if ((unitSize > sizeInunit.unitSize) && (unitIndex >= sizeInunit.unitIndex)) {
			return 1; 
		} else if (unitSize > sizeInunit.unitSize) {
			if (unitIndex >= sizeInunit.unitIndex)
				return 1; 
			else 
				return -1;
		} else if (unitSize.doubleValue() == sizeInunit.unitSize.doubleValue()) {
			if (unitIndex == sizeInunit.unitIndex)
				return 0;
			else if (unitIndex > sizeInunit.unitIndex)
			        return 1;
			else
				return -1;
		}  else if (unitIndex > sizeInunit.unitIndex) {
		        return 1;	
		} else {		
			return  -1;
		}
	}



}
