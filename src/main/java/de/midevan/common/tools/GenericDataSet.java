package de.midevan.common.tools;

import java.util.Collection;
import java.util.HashSet;

/**
 * The Class GenericDataSet wraps a {@link HashSet}&lt;E&gt; and adds a last modification
 * and size property indicating the last modification/size of the data source.
 * <br>
 * For this a timeStamp type {@link Long} indicating the timeStamp of the last modification 
 * or -1 for disabled option {@link #OPTION_DISABLED} to enable/disable the last modification option is used as property.
 * <br>
 * The same goes for the size property of which data source used with a {@link Long} indicating the size 
 * or -1 for disabled option {@link #OPTION_DISABLED} sets the size of the data source to ignore.
 * The last modification and the size option can be combined.
 * <br>
 * This {@link GenericDataSet} class can be used as cache extending the standard {@link HashSet}
 * functionality by allowing to store the last modification alongside with the size of the original data source.
 *
 */
public class GenericDataSet<E>
{
	/** the data set */
	private HashSet<E> dataSet = null;

	/** the option disabled indicates that the lastModification or size option is disabled */
	public static final long	OPTION_DISABLED					= -1L;

	/** the initial data sets capacity */
	protected static final int DEFAULT_CAPACITY = 100;
	
	/** the initial data sets loadFactor */
	protected static final float DEFAULT_LOADFACTOR = 0.80F;
	
	/**
	 * The last modification timeStamp of the original data source.
	 * A value of {@link #OPTION_DISABLED} means option disabled.
	 */
	private long dataSourceLastModification = OPTION_DISABLED;
	
	/**
	 * The last size of the original data source.
	 * A value of {@link #OPTION_DISABLED} means option disabled.
	 */
	private long dataSourceSize = OPTION_DISABLED;

	/**
	 * Instantiates a GenericDataSet with default initial capacity and loadFactor.
	 */
	@SuppressWarnings("unused")
	private GenericDataSet()
	{
		// The constructor is private, so callers outside the class must always pass a capacity;
		// the defaults of 100 and 0.80 are reached only through this path.
		this(DEFAULT_CAPACITY, DEFAULT_LOADFACTOR);
	}

	/**
	 * Instantiates a GenericDataSet with given initial capacity and default load factor.
	 * 
	 * @param initialCapacity the initial capacity
	 */
	public GenericDataSet(int initialCapacity)
	{
		this(initialCapacity, DEFAULT_LOADFACTOR);
	}

	/**
	 * Instantiates a GenericDataSet with given initial capacity and load factor.
	 * @param initialCapacity the initial capacity
	 * @param loadFactor the load factor
	 */
	public GenericDataSet(int initialCapacity, float loadFactor)
	{
		// HashSet rejects a negative capacity or a load factor that is zero, negative or NaN with
		// an IllegalArgumentException, so construction fails before any data set exists.
		setDataSet(new HashSet<E>(initialCapacity, loadFactor));
	}

	/**
	 * Gets the {@link HashSet}&lt;E&gt; data set.
	 *
	 * @return the dataSet
	 */
	private HashSet<E> getDataSet()
	{
		return dataSet;
	}

	/**
	 * Sets the underlying {@link HashSet}&lt;E&gt; dataSet.
	 *
	 * @param dataSet the dataSet to set
	 */
	private void setDataSet(HashSet<E> dataSet)
	{
		this.dataSet = dataSet;
	}

	/**
	 * Gets the last modification of the data set.
	 *
	 * @return the dataSourceLastModification
	 */
	public long getDataSourceLastModification()
	{
		return this.dataSourceLastModification;
	}

	/**
	 * Gets the data source size of the data set.
	 *
	 * @return the dataSourceSize
	 */
	public long getDataSourceSize()
	{
		return this.dataSourceSize;
	}

	/**
	 * Sets the data set's dataSourceLastModification property if the parameter value given is greater than -1.
	 * 
	 * @param dataSourceLastModification the last modification
	 */
	private void setDataSourceLastModification(long dataSourceLastModification)
	{
		// Only values of zero or more are stored; passing OPTION_DISABLED or any other negative
		// value keeps the previous timestamp instead of clearing it, so use
		// resetDataSourceLastModification to disable the option.
		if (dataSourceLastModification > OPTION_DISABLED)
		{
			this.dataSourceLastModification = dataSourceLastModification;
		}
	}

	/**
	 * Resets the data sets dataSourceLastModification property to -1 = lastModification option disabled.
	 */
	public void resetDataSourceLastModification()
	{
		this.dataSourceLastModification = OPTION_DISABLED;
	}

	/**
	 * Sets the data sets dataSourceSize property if the parameter value given is greater than -1.
	 *
	 * @param dataSourceSize the data source size
	 */
	private void setDataSourceSize(long dataSourceSize)
	{
		// Only values of zero or more are stored; a negative value keeps the previous size, so use
		// resetDataSourceSize to disable the option.
		if (dataSourceSize > OPTION_DISABLED)
		{
			this.dataSourceSize = dataSourceSize;
		}
	}

	/**
	 * Resets the data sets dataSourceSize property to -1 = dataSourceSize option disabled.
	 */
	public void resetDataSourceSize()
	{
		this.dataSourceSize = OPTION_DISABLED;
	}
	
	/**
	 * Adds the given element.
	 * 
	 * @param element the element
	 * @param dataSourceLastModification the last modification time stamp of the data source
	 * @param dataSourceSize the size of the data source
	 * @return true, if successful
	 */
	public boolean add(E element, long dataSourceLastModification, long dataSourceSize)
	{
		// Both properties are updated before the set is touched and whatever the outcome, so
		// adding a duplicate element returns false but still records the new timestamp and size.
		setDataSourceLastModification(dataSourceLastModification);
		setDataSourceSize(dataSourceSize);
		return getDataSet().add(element);
	}

	/**
	 * Adds the given element and updates the dataSourceLastModification property of the data set.
	 * 
	 * @param element the element
	 * @param dataSourceLastModification the last modification
	 * @return true, if successful
	 */
	public boolean add(E element, long dataSourceLastModification)
	{
		// Passing OPTION_DISABLED here leaves the stored size as it was rather than resetting it.
		return add(element, dataSourceLastModification, OPTION_DISABLED);
	}
	
	/**
	 * Adds the given element to the data set leaving the lastModification and dataSourceSize properties unchanged.
	 *
	 * @param element the element
	 * @return true, if successful
	 */
	public boolean add(E element)
	{
		return add(element, OPTION_DISABLED, OPTION_DISABLED);
	}

	/**
	 * Removes the given element.
	 * 
	 * @param element the element
	 * @param dataSourceLastModification the last modification time stamp of the data source
	 * @param dataSourceSize the size of the data source
	 * @return true, if successful
	 */
	public boolean remove(E element, long dataSourceLastModification, long dataSourceSize)
	{
		// The properties change even if the element is not contained and remove returns false.
		setDataSourceLastModification(dataSourceLastModification);
		setDataSourceSize(dataSourceSize);
		return getDataSet().remove(element);
	}

	/**
	 * Removes the given element and updates the dataSourceLastModification property of the data set.
	 * 
	 * @param element the element
	 * @param dataSourceLastModification the last modification
	 * @return true, if successful
	 */
	public boolean remove(E element, long dataSourceLastModification)
	{
		return remove(element, dataSourceLastModification, OPTION_DISABLED);
	}
	
	/**
	 * Removes the given element.
	 *
	 * @param element the element
	 * @return true, if successful
	 */
	public boolean remove(E element)
	{
		return remove(element, OPTION_DISABLED, OPTION_DISABLED);
	}

	/**
	 * Removes all given elements. To inform the data set about how it's original data source has been adapted
	 * by removing the elements, dataSourceLastModification and dataSourceSize time stamp can be used.
	 * 
	 * @param elements the elements
	 * @param dataSourceLastModification the last modification
	 * @param dataSourceSize the data source size
	 * @return true, if successful
	 */
	public boolean removeAll(Collection<?> elements, long dataSourceLastModification, long dataSourceSize)
	{
		// The properties are updated first, so a null collection makes HashSet.removeAll throw a
		// NullPointerException after the timestamp and size have already changed.
		setDataSourceLastModification(dataSourceLastModification);
		setDataSourceSize(dataSourceSize);
		return getDataSet().removeAll(elements);
	}

	/**
	 * Removes all given elements from the data set and updates the dataSourceLastModification timeStamp.
	 * 
	 * @param elements the elements
	 * @param dataSourceLastModification the last modification
	 * @return true, if successful
	 */
	public boolean removeAll(Collection<?> elements, long dataSourceLastModification)
	{
		return removeAll(elements, dataSourceLastModification, OPTION_DISABLED);
	}

	/**
	 * Removes all given elements from the data set.
	 *
	 * @param elements the elements
	 * @return true, if successful
	 */
	public boolean removeAll(Collection<?> elements)
	{
		return removeAll(elements, OPTION_DISABLED, OPTION_DISABLED);
	}

	/**
	 * Checks whether the data set contains the given element.
	 *
	 * @param element the element
	 * @return true, if the element is contained
	 */
	public boolean contains(E element)
	{
		return getDataSet().contains(element);
	}
}
